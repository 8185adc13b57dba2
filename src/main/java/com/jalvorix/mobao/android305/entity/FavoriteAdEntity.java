/*
 * OrmLite row in the favorite_ad table. identity is the primary key, and each row records an ad id
 * and a creation timestamp.
 */
package com.jalvorix.mobao.android305.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "favorite_ad")
public class FavoriteAdEntity extends BaseEntity {

    @DatabaseField(id = true)
    public String identity;

    @DatabaseField
    public String adId;

    @DatabaseField
    public long createTimestamp;
}
