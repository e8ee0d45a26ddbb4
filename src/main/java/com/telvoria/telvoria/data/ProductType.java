/*
 * Holds an image int, a display name and the product key of one device type.
 */
package com.telvoria.telvoria.data;

public class ProductType {
    public int img;
    public String name;
    public String productKey;

    public ProductType(int img, String name, String productKey) {
        this.img = img;
        this.name = name;
        this.productKey = productKey;
    }
}
