/*
 * Flat profile snapshot for one user keyed by oid. It mixes display data (nick, head, sex, age,
 * city, sign) with levels, call settings, costs, counters and totals. Every field is independent,
 * with a plain getter and setter, and nothing is computed. Related figures such as careds and
 * cares, or totalincomes and totalexpends, agree only if the caller's setter calls make them
 * agree.
 */
package com.pribero.shouhulife.entity;

public class UserNum {
    private int oid;
    private String nick;
    private String head;
    private String sex;
    /**
     * age is stored, not derived from anything, and it is not range-checked.
     */
    private int age;
    private String city;
    private String sign;
    /**
     * isidentification, callopen, uidisdisturbing and iscare are ints rather than booleans, so any
     * int can be stored in them, and reading one as a flag means comparing it with a chosen value.
     */
    private int isidentification;
    private int userLevel;
    private int anchorlevel;
    private int callopen;
    private int uidisdisturbing;
    /**
     * callcost and vediocost are separate ints, and nothing links one to the other.
     */
    private int callcost;
    private int vediocost;
    /**
     * This class never decrements vipdays; it changes only through setVipdays.
     */
    private int vipdays;
    private int iscare;
    /**
     * careds is an int count while cares is a String, and nothing here keeps the two in step.
     */
    private int careds;
    private String cares;
    /**
     * The totals are ints, so they hold at most 2147483647 and wrap to negative values past it.
     */
    private int totalincomes;
    private int totalexpends;

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getIsidentification() {
        return isidentification;
    }

    public void setIsidentification(int isidentification) {
        this.isidentification = isidentification;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getAnchorlevel() {
        return anchorlevel;
    }

    public void setAnchorlevel(int anchorlevel) {
        this.anchorlevel = anchorlevel;
    }

    public int getCallopen() {
        return callopen;
    }

    public void setCallopen(int callopen) {
        this.callopen = callopen;
    }

    public int getUidisdisturbing() {
        return uidisdisturbing;
    }

    public void setUidisdisturbing(int uidisdisturbing) {
        this.uidisdisturbing = uidisdisturbing;
    }

    public int getCallcost() {
        return callcost;
    }

    public void setCallcost(int callcost) {
        this.callcost = callcost;
    }

    public int getVediocost() {
        return vediocost;
    }

    public void setVediocost(int vediocost) {
        this.vediocost = vediocost;
    }

    public int getVipdays() {
        return vipdays;
    }

    public void setVipdays(int vipdays) {
        this.vipdays = vipdays;
    }

    public int getIscare() {
        return iscare;
    }

    public void setIscare(int iscare) {
        this.iscare = iscare;
    }

    public int getCareds() {
        return careds;
    }

    public void setCareds(int careds) {
        this.careds = careds;
    }

    public String getCares() {
        return cares;
    }

    public void setCares(String cares) {
        this.cares = cares;
    }

    public int getTotalincomes() {
        return totalincomes;
    }

    public void setTotalincomes(int totalincomes) {
        this.totalincomes = totalincomes;
    }

    public int getTotalexpends() {
        return totalexpends;
    }

    public void setTotalexpends(int totalexpends) {
        this.totalexpends = totalexpends;
    }
}
