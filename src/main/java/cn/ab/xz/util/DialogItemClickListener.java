/*
 * Forwards a list item click in a MultiChoiceDialog to the configured click listener, with the
 * host dialog and the clicked position, then dismisses the dialog unless keepOpenOnItemClick is
 * set.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.AdapterView;

class DialogItemClickListener  implements AdapterView.OnItemClickListener {
        final MultiChoiceDialog.Params config;
        final MultiChoiceDialog host;
        DialogItemClickListener(MultiChoiceDialog.Params config, MultiChoiceDialog host) {
            this.config = config;
            this.host = host;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            config.onClickListener.onClick(host.dialog, position);
            if (!config.keepOpenOnItemClick) {
                host.dialog.dismiss();
            }
        }
    }
