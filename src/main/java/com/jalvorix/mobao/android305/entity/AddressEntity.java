package com.jalvorix.mobao.android305.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A delivery address of the user, as the address list sends it (AddressInfo) and as the local
 * address table stores it.
 */
@DatabaseTable(tableName = "address")
public class AddressEntity {
    @DatabaseField(id = true)
    public String id;
    // 收货人
    @DatabaseField
    public String name;
    // 手机号
    @DatabaseField
    public String mobile;
    // 详细地址
    @DatabaseField
    public String address;
}
