package com.telvoria.telvoria.utils;

/**
 * Band of a Wi-Fi frequency in MHz.
 */
public class WifiFreq {
    public boolean is2G;

    public void setFreq(int freq) {
        is2G = freq > 2400 && freq < 2500;
    }
}
