package com.cydenex.mCamView2.UserManagement;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.cydenex.viewmodel.UserManagementActivityViewModel;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

import java.io.File;

/**
 * Binding adapter of the user list rows: shows the picture the user chose for an account (stored
 * with RoomOrGroup value 2), or the row's default icon when there is none.
 */
public class UserItemViewBinder {

    public static void setEditing(ImageView userImage, UserManagementActivityViewModel viewModel, UserAccountInfo item) {
        if (viewModel == null || item == null)
            return;
        // the layout's icon is kept in the tag the first time, so a row reused for a user without
        // a picture gets it back
        if (userImage.getTag() == null)
            userImage.setTag(userImage.getDrawable());
        String path = viewModel.getCustomImage(item.getUserAccountId(), 2);
        Bitmap bitmap = null;
        if (!path.equals("") && new File(path).exists())
            bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null)
            userImage.setImageBitmap(bitmap);
        else if (userImage.getTag() instanceof Drawable)
            userImage.setImageDrawable((Drawable) userImage.getTag());
    }
}
