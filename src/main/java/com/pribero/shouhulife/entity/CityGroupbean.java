/*
 * Pairs two Citybean values, probean and citybean, each set independently. The group itself is not
 * Serializable, though both members are.
 */
package com.pribero.shouhulife.entity;

public class CityGroupbean {
    private Citybean probean;
    private Citybean citybean;

    public Citybean getProbean() {
        return probean;
    }

    public void setProbean(Citybean probean) {
        this.probean = probean;
    }

    public Citybean getCitybean() {
        return citybean;
    }

    public void setCitybean(Citybean citybean) {
        this.citybean = citybean;
    }
}
