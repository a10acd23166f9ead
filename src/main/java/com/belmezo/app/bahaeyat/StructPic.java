/*
 * Plain mutable record holding a number, a maximum and an address string.
 */
package com.belmezo.app.bahaeyat;

public class StructPic {
    public int number;
    public int maxNumber;
    public String address;
}
