/*
 * Handles a click on a recharge row by moving the checked flag from the adapter's current
 * selection to the item at the holder's bound position, then redrawing all rows. A click on the
 * item that is already selected changes nothing.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.zchat.entity.ZChatDiamondRecharge;

class RechargeClickListener implements View.OnClickListener
{
    
    final DiamondRechargeAdapter.RechargeViewHolder holder;
    final DiamondRechargeAdapter adapter;
    
    RechargeClickListener(DiamondRechargeAdapter.RechargeViewHolder holder, DiamondRechargeAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
        
        ZChatDiamondRecharge current = (ZChatDiamondRecharge) adapter.list.get(holder.position);
        if(!current.equals(adapter.selectedRecharge)) {
            current.setChecked(true);
            if(adapter.selectedRecharge != null) {
                adapter.selectedRecharge.setChecked(false);
            }
            
            // Flags are flipped before notifying so rebinding draws the new highlight.
            // selectedRecharge is then assigned directly rather than waiting for a rebind to set
            // it.
            adapter.notifyDataSetChanged();
            
            adapter.selectedRecharge = current;
        }
    }
}
