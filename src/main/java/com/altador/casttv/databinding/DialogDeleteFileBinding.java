/*
 * Exposes the delete-confirmation dialog's cancel button, delete button and file-name text as
 * typed fields. Callers inflate R.layout.dialog_delete_file or bind an existing view through the
 * static methods. These delegate to the ViewDataBinding base class, which builds the concrete
 * subclass for the layout. The subclass then fills the final fields through the protected
 * constructor.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altador.casttv.R;

/**
 * Typed views of R.layout.dialog_delete_file: the two buttons and the name of the file to delete.
 */
public abstract class DialogDeleteFileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnDelete;

  /**
   * Nothing in this class sets its text, so the caller must put the file name in after inflating.
   */
  @NonNull
  public final AppCompatTextView tvNameFile;

  /**
   * The three views arrive already found by a subclass, in the order cancel, delete, name.
   */
  protected DialogDeleteFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnCancel, AppCompatTextView btnDelete, AppCompatTextView tvNameFile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.tvNameFile = tvNameFile;
  }

  /**
   * Uses the default component. With attachToRoot true and a non-null root, the views are added to
   * root at once.
   */
  @NonNull
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteFileBinding>inflateInternal(inflater, R.layout.dialog_delete_file, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the caller must show getRoot() itself.
   */
  @NonNull
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteFileBinding>inflateInternal(inflater, R.layout.dialog_delete_file, null, false, component);
  }

  /**
   * The view must come from R.layout.dialog_delete_file, since the result is cast to this type.
   */
  public static DialogDeleteFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDeleteFileBinding)bind(component, view, R.layout.dialog_delete_file);
  }
}
