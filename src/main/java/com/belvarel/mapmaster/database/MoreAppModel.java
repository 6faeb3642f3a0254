/*
 * Binds the BaseModel helpers to the more_apps table.
 */
package com.belvarel.mapmaster.database;

public class MoreAppModel extends BaseModel {
    @Override
    public String modelName() {
        return "more_apps";
    }
}
