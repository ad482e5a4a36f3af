package com.pribero.shouhulife.entity;

/**
 * 城市（code, name）：与City相同
 */
public class Citybean extends City {
}
