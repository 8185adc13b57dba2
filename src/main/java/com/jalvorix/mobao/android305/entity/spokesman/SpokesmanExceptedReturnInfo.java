/*
 * Holds a status response whose result groups spokesman return records by a group time, and
 * flattens those groups into one list for display. reorganization walks each group in order,
 * copies the group's time onto every record it contains, and appends the records to a new list, so
 * callers get one flat list with no nesting.
 */
package com.jalvorix.mobao.android305.entity.spokesman;

import com.jalvorix.network.bean.StatusInfo;

import java.util.ArrayList;
import java.util.List;

public class SpokesmanExceptedReturnInfo extends StatusInfo {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * 对服务器返回的列表进行重新组织
     */
    public static List<SpokesmanExceptedReturn> reorganization(SpokesmanExceptedReturnInfo spokesmanExceptedReturnInfo){

        List<SpokesmanExceptedReturn> dataList = null;

        // A missing result or group list yields null rather than an empty list, so callers must
        // check for null; the argument itself must not be null.
        if (spokesmanExceptedReturnInfo.getResult() == null ||
                spokesmanExceptedReturnInfo.getResult().getDetailGroups() == null){
            dataList = null;
        }else{
            dataList = new ArrayList<>();
            List<DetailGroups> detailGroupses = spokesmanExceptedReturnInfo.getResult().getDetailGroups();
            for (DetailGroups detailGroups : detailGroupses){
                String time = detailGroups.getGroupTime();
                List<SpokesmanExceptedReturn> details = detailGroups.getDetails();
                // Groups without a details list are skipped and add no rows.
                if (details != null){
                    for (SpokesmanExceptedReturn exceptedReturn : details){
                        // The records are changed in place, each stamped with its group's time:
                        // groups "A" with two records and "B" with one give three rows, the first
                        // two carrying "A".
                        exceptedReturn.setTime(time);

                        dataList.add(exceptedReturn);
                    }
                }
            }
        }

        return dataList;
    }

    public static class Result{
        private String total;
        private List<DetailGroups> detailGroups;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<DetailGroups> getDetailGroups() {
            return detailGroups;
        }

        public void setDetailGroups(List<DetailGroups> detailGroups) {
            this.detailGroups = detailGroups;
        }
    }

    public static class DetailGroups{
        private String groupTime;
        private List<SpokesmanExceptedReturn> details;

        public String getGroupTime() {
            return groupTime;
        }

        public void setGroupTime(String groupTime) {
            this.groupTime = groupTime;
        }

        public List<SpokesmanExceptedReturn> getDetails() {
            return details;
        }

        public void setDetails(List<SpokesmanExceptedReturn> details) {
            this.details = details;
        }
    }
}
