/*
 * OrmLite row in relationship_adlistpolicy_ad that links an ad to an ad-list policy. adId is the
 * primary key, so each ad has at most one row.
 */
package com.jalvorix.mobao.android305.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "relationship_adlistpolicy_ad")
public class RelationshipAdListPolicy2Ad extends BaseEntity {

    @DatabaseField(id = true)
    public String adId;

    @DatabaseField
    public String adListPolicyId;

    @DatabaseField
    public String identity;
}
