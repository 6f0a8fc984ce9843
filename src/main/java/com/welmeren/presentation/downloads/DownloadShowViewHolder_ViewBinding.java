/*
 * Fills a DownloadShowViewHolder's image, name, details, description, button, image container and
 * delete views from a download row by id, and unbind clears them. Every view except the image
 * container is checked against its expected type.
 */
package com.welmeren.presentation.downloads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.selrivik.app.R;

/**
 * Attaches the views of a downloaded show row (download_show_item) to a DownloadShowViewHolder.
 */
public class DownloadShowViewHolder_ViewBinding implements Unbinder {
  private DownloadShowViewHolder target;

  public DownloadShowViewHolder_ViewBinding(DownloadShowViewHolder target, View source) {
    this.target = target;
    // Each lookup throws if its id is absent under source or has the wrong type, naming the field
    // in the message.
    target.image = Utils.findRequiredViewAsType(source, R.id.show_image, "field 'image'", ImageView.class);
    target.showNameTv = Utils.findRequiredViewAsType(source, R.id.show_name_tv, "field 'showNameTv'", TextView.class);
    target.showDetailsTv = Utils.findRequiredViewAsType(source, R.id.show_details_tv, "field 'showDetailsTv'", TextView.class);
    target.showDescriptionTv = Utils.findRequiredViewAsType(source, R.id.show_description_tv, "field 'showDescriptionTv'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", ImageView.class);
    // The image container is taken as a plain View, so any view type at that id is accepted
    // without a cast.
    target.imageContainer = Utils.findRequiredView(source, R.id.image_container, "field 'imageContainer'");
    target.deleteDownloadIv = Utils.findRequiredViewAsType(source, R.id.delete_download, "field 'deleteDownloadIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownloadShowViewHolder target = this.target;
    // A second unbind throws, since target is already null; after the first call all seven view
    // fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.image = null;
    target.showNameTv = null;
    target.showDetailsTv = null;
    target.showDescriptionTv = null;
    target.button = null;
    target.imageContainer = null;
    target.deleteDownloadIv = null;
  }
}
