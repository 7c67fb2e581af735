/*
 * Routes the image loader's result for one message row's avatar into that row's holder. A finished
 * load puts the loaded bitmap on mAvatar, and a failed load falls back to the adapter's
 * defaultAvatar. A started load changes nothing, so the view keeps its current image until a
 * result arrives.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Sets the UIL listener for avatar images.
 */
class AvatarLoadingListener extends SimpleImageLoadingListener {

	final MessageListAdapter adapter;

	final MessageListAdapter.MessageViewHolder holder;

	AvatarLoadingListener(MessageListAdapter p_adapter, MessageListAdapter.MessageViewHolder holder){
		this.adapter = p_adapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		holder.mAvatar.setImageBitmap(adapter.defaultAvatar);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		this.holder.mAvatar.setImageBitmap(loadedImage);
	}
}
