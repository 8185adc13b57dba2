package cn.ab.xz.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.jalvorix.mobao.android305.entity.dogsdk.DogEvent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Records a tracking event (customer id and event id, see DogEvent, plus its list of values) in
 * the event log off the main thread.
 */
public class ShareReportTask extends AsyncTask<Void, Void, Void> {
    final Context context;
    final Map<String, Object> event;
    final List<String> values;

    public ShareReportTask(Context context, Map<String, Object> event, List<String> values) {
        this.context = context;
        this.event = event;
        this.values = values;
    }

    @Override
    protected Void doInBackground(Void... params) {
        LinkedHashMap<String, Object> args = new LinkedHashMap<>(event);
        if (values != null) {
            args.put("values", TextUtils.join(",", values));
        }
        StatLogger.log("", "TrackEvent" + event.get(DogEvent.EventIdKey), args);
        return null;
    }
}
