/*
 * Renders a single row that offers to install or update a list of store offers at once.
 * bindInstallAll writes the download size into a localized label and enables the button only when
 * there are offers. It also wires the button so a click passes the whole list to the
 * InstallAllListener.
 */
package com.sysator.ui.common.lists.adapter_delegate.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.text.TextHelper;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

import java.util.List;

public abstract class StoreProductInstallOrUpdateAllAdapterDelegate
    extends BaseDelegate {

  private final InstallAllListener listener;

  public interface InstallAllListener {

    void onInstallAll(List<StoreOffer> offers);

  }

  /**
   * size is a string supplied by the caller and put into the label as given; products is the list
   * handed to the listener on a click.
   */
  public static class InstallAllItem {

    private final String size;
    private final List<StoreOffer> products;

    public InstallAllItem(final List<StoreOffer> products, final String size) {
      this.size = size;
      this.products = products;
    }
  }

  public static class VH extends BaseViewHolder {

    @BindView(R.id.install_update_text)
    TextView sizeText;

    @BindView(R.id.install_update_button)
    Button installButton;

    VH(final View itemView) {
      super(itemView);
    }
  }

  @Override
  protected BaseViewHolder buildViewHolder(final View view) {
    return createViewHolder(view);
  }

  public StoreProductInstallOrUpdateAllAdapterDelegate(final InstallAllListener listener) {
    super(InstallAllItem.class, R.layout.store_install_update_all_row);
    this.listener = listener;
  }

  protected VH createViewHolder(final View view) {
    return new VH(view);
  }

  @Override
  public void bindViewHolder(final RecyclerView.ViewHolder holder, final Object item) {
    bindInstallAll((VH) holder, (InstallAllItem) item);
  }


  public void bindInstallAll(final VH vh, final InstallAllItem item) {

    vh.sizeText.setText(TextHelper.formatInvariant(
        vh.getRootView().getResources().getString(R.string.download_size_lbl),
        item.size)
    );

    // An empty list disables the button, for example when there are zero offers to install.
    vh.installButton.setEnabled(!item.products.isEmpty());
    // The click listener is set on every bind, so a recycled row reports the list of the item it
    // currently shows. With no listener, the button gets no click handler here.
    if (this.listener != null) {
      vh.installButton.setOnClickListener(v -> onInstallClicked(item, v));
    }
  }

  private void onInstallClicked(final InstallAllItem item, final View v) {
    listener.onInstallAll(item.products);
  }
}
