/*
 * Pairs a start and end Date in public fields with no ordering check.
 */
package com.jalvorix.mobao.android305.entity;

import java.util.Date;

/**
 * 时间段数据模型
 */
public class TimeFrame {
    public Date start;
    public Date end;
}
