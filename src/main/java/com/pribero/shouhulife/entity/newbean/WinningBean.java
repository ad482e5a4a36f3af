package com.pribero.shouhulife.entity.newbean;

/**
 * 转盘中奖的奖品：字段与转盘奖品相同
 */
public class WinningBean extends TurntableBean {
}
