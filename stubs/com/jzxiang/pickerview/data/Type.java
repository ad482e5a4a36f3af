// Stand-in for jzxiang pickerview's Type: which fields the time picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH
}
