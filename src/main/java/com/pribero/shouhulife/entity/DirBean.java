/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.pribero.shouhulife.entity;

public class DirBean {
}
