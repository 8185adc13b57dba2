/*
 * Lays the commodity's listImage pictures in a vertical column inside a scroll view, each loaded
 * by the shared ImageLoader. setData and onCreateView both call showImages, which waits for both
 * the view and the data, so they can come in either order. A second setData redraws the column.
 */
package cn.ab.xz.zc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailImageItem;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailItem;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The commodity's detail pictures, one under the other. Data given before the view exists is
 * shown once it is created.
 */
public class DetailFooterFragment extends Fragment {
    private CommodityDetailItem detailItem;
    private LinearLayout container;

    public void setData(CommodityDetailItem detailItem) {
        this.detailItem = detailItem;
        showImages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getActivity());
        container = new LinearLayout(getActivity());
        container.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(container);
        showImages();
        return scrollView;
    }

    private void showImages() {
        // Nothing is drawn until both exist; whichever of the two arrives second triggers the
        // drawing.
        if (container == null || detailItem == null) {
            return;
        }
        // Cleared before the null checks below, so new data without a picture list leaves an empty
        // column rather than the old pictures.
        container.removeAllViews();
        if (detailItem.commodityImageList == null || detailItem.commodityImageList.listImage == null) {
            return;
        }
        for (CommodityDetailImageItem image : detailItem.commodityImageList.listImage) {
            ImageView imageView = new ImageView(getActivity());
            // Adjusted bounds with full width and wrapped height let each picture keep its aspect
            // ratio at the column's width.
            imageView.setAdjustViewBounds(true);
            container.addView(imageView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The view is added before its picture loads and fills in when ImageLoader delivers
            // it.
            ImageLoader.getInstance().displayImage(image.commodityImageUrl, imageView);
        }
    }
}
