/*
 * Binds one recording row: it shows the recording time, shows a check box only in edit mode, and
 * sends taps to the view model. It also loads a thumbnail from the Dropbox download endpoint,
 * using the account token held by the shared getter, so doGetCamIDTask must have run first.
 */
package com.cydenex.mCamView2.DropboxPlayback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.signature.ObjectKey;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.RemotePlaybackListLayoutBinding;
import com.cydenex.svplayer.SVDropboxPlaybackPlayer;
import com.cydenex.viewmodel.DropBoxFileListViewModel;

public class DropboxPlaybackItemHolder extends RecyclerView.ViewHolder {
    private RemotePlaybackListLayoutBinding binding;
    private DropBoxFileListViewModel viewModel;
    private DropboxPlaybackGetter dropboxPlaybackGetter = DropboxPlaybackGetter.getInstance();

    public DropboxPlaybackItemHolder(RemotePlaybackListLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
    public void bind(DropboxPlaybackGetter.DropboxPlaybackData item, DropBoxFileListViewModel viewModel, int position) {

        // The convert button is hidden on every bind.
        this.binding.convertBtn.setVisibility(View.INVISIBLE);
        this.binding.time.setText(item.recordFileTitle);
        this.binding.checkBtn.setVisibility(viewModel.isEditMode.getValue() ?  View.VISIBLE : View.GONE);
        this.binding.checkBtn.setChecked(viewModel.isItemChecked(item));

        this.binding.cameraListLayout.setOnClickListener( (v) -> {
            if (viewModel.isEditMode.getValue()) {
                viewModel.onItemClickWhenEditMode(item);
                // Reads the checked state back from the view model after toggling, so the box
                // matches its selection.
                this.binding.checkBtn.setChecked( viewModel.isItemChecked( item) );
            } else {
                viewModel.onItemClick(item);
            }
        });

        // The thumbnail path replaces every "crf" in the path with "jpg", not only the extension,
        // and is escaped before going into the JSON argument header.
        String para = "{\"path\": \"" + SVDropboxPlaybackPlayer.escapeNonAscii(item.filePath.replaceAll("crf", "jpg")) + "\"}";
        // The host can be overridden with the "dropbox.content.url" system property and otherwise
        // falls back to the Dropbox content host.
        GlideUrl glideUrl = new GlideUrl(System.getProperty("dropbox.content.url", "https://content.dropboxapi.com") + "/2/files/download", new LazyHeaders.Builder()
                .addHeader("Authorization", "Bearer " + dropboxPlaybackGetter.db.access_token)
                .addHeader("Dropbox-API-Arg", para)
                .build());

        // Every thumbnail uses the same URL, and Glide keys its cache by URL rather than headers,
        // so the file-path signature keeps each image cached separately. Images are decoded at
        // 100x100.
        Glide.with(this.binding.filePic).load(glideUrl)
                .placeholder(R.drawable.sd_icon)
                .override(100, 100)
                .centerCrop()
                .signature(new ObjectKey(item.filePath))
                .into(this.binding.filePic);

    }

}
