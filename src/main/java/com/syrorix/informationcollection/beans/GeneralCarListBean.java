/*
 * Plain holder for one car entry: a type code, a car type code, a parking space and a car number.
 * It has no parsing of its own, so values arrive only through the setters and each field starts at
 * 0 or null.
 */
package com.syrorix.informationcollection.beans;

public class GeneralCarListBean {
    /**
     * carType : 1
     * type : 1
     * parkingSpace : 445
     */

    private int carType;
    private int type;
    private String parkingSpace;
    private String carNum;

    public String getCarNum() {
        return carNum;
    }

    public int getCarType() {
        return carType;
    }

    public String getParkingSpace() {
        return parkingSpace;
    }

    public int getType() {
        return type;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public void setParkingSpace(String parkingSpace) {
        this.parkingSpace = parkingSpace;
    }

    public void setType(int type) {
        this.type = type;
    }
}
