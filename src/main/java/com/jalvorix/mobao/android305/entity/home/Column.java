package com.jalvorix.mobao.android305.entity.home;

import java.util.ArrayList;
import java.util.List;

/**
 * One column of the home page content (mallcontent): its display type and the items it shows.
 */
public class Column {

    private int type;
    private List<ColumnItem> subBanners;

    /**
     * The columns of the given type, in their order. Null input returns null.
     */
    public static List<Column> filter(List<Column> columns, int type) {
        if (columns == null) {
            return null;
        }
        List<Column> result = new ArrayList<>();
        for (Column column : columns) {
            if (column != null && column.getType() == type) {
                result.add(column);
            }
        }
        return result;
    }

    public int getType() {
        return type;
    }

    public List<ColumnItem> getSubBanners() {
        return subBanners;
    }
}
