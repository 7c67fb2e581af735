/*
 * Binds ChatFragment's view fields to the views of its layout and wires two callbacks: text
 * changes in the message field go to onChatEdit, and send-button clicks go to onSendBtnClick. bind
 * must run before any of these fields are read. unbind only sets the five fields back to null and
 * leaves the listeners on the views.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.actigage.leads.R;

public class ChatFragment$$ViewBinder<T extends ChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, so each of the five views must
    // exist in the inflated layout.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.chat_list, "field 'mRecyclerView'"), R.id.chat_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.send_message, "field 'mSendMessage' and method 'onChatEdit'");
    target.mSendMessage = finder.castView(view, R.id.send_message, "field 'mSendMessage'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onChatEdit(s, start, before, count);
      }
    });
    target.mSendMessageLayout = finder.castView(finder.findRequiredView(source, R.id.send_message_layout, "field 'mSendMessageLayout'"), R.id.send_message_layout, "field 'mSendMessageLayout'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mSendButtonMessage' and method 'onSendBtnClick'");
    target.mSendButtonMessage = finder.castView(view, R.id.btn_send, "field 'mSendButtonMessage'");
    // The debouncing listener ignores a click that comes before the previous one has been reset,
    // so a fast double tap reaches onSendBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSendBtnClick(view);
      }
    });
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSendMessage = null;
    target.mSendMessageLayout = null;
    target.mSendButtonMessage = null;
    target.mProgressBar = null;
  }
}
