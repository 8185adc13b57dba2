/*
 * A click listener for one banner page, created with that page's adapter position. On click it
 * converts the position with MallHeader.getRealPosition and passes it, with the clicked view, to
 * the header's item listener. It does nothing when no listener is set.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.view.MallHeader;

public class MallHeaderItemClickListener implements View.OnClickListener {

    final MallHeader.BannerAdapter owner;
    final int position;

    public MallHeaderItemClickListener(MallHeader.BannerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.header.getOnItemClickListener() != null) {
            this.owner.header
                    .getOnItemClickListener()
                    .onItemClick(
                            MallHeader.getRealPosition(
                                    this.owner.header,
                                    this.position), v);
        }
    }
}
