package com.bradevel.vinnumberall.pojo;

/**
 * A brand as stored under <CONTINENT>/Marcas/<BRAND>: {nombre: ...}.
 */
public class Marcas {
    private String nombre;

    public String getNombre() {
        return nombre;
    }
}
