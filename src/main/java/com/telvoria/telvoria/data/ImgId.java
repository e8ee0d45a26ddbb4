/*
 * Holds an int id together with an int img, both public and set by the constructor.
 */
package com.telvoria.telvoria.data;

public class ImgId {
    public int id;
    public int img;

    public ImgId(int id, int img) {
        this.id = id;
        this.img = img;
    }
}
