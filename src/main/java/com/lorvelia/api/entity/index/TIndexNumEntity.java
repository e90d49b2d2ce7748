package com.lorvelia.api.entity.index;

/**
 * The monthly bookings count, filled by Gson.
 */
public class TIndexNumEntity {
    private int month;

    public int getMonth() {
        return month;
    }
}
