/*
 * Holds a room type number together with two name strings, name and enName.
 */
package com.telvoria.telvoria.data;

public class RoomType {
    public int type;
    public String name;
    public String enName;

    public RoomType(int type, String name, String enName) {
        this.type = type;
        this.name = name;
        this.enName = enName;
    }
}
