/*
 * Binds the BaseModel helpers to the myskin table.
 */
package com.belvarel.mapmaster.database;

public class MySkinModel extends BaseModel {
    @Override
    public String modelName() {
        return "myskin";
    }
}
