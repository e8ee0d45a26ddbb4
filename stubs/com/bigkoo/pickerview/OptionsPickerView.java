// Stand-in for com.bigkoo.pickerview.OptionsPickerView (Android-PickerView), not served by any registry.
// One column only: a Dialog with a title bar (cancel / title / submit) over a NumberPicker.
// The NumberPicker and the submit / cancel views carry the tags "picker", "submit", "cancel".
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Dialog dialog;
    private final NumberPicker picker;
    private final boolean cyclic;
    private int selected;

    private OptionsPickerView(final Builder b) {
        Context c = b.context;
        cyclic = b.cyclic;
        selected = b.option1;
        int pad = (int) (12 * c.getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(b.titleBgColor);
        TextView cancel = text(c, b.cancelText, b.subCalSize, b.cancelColor, pad, "cancel");
        TextView title = text(c, b.titleText, b.titleSize, b.titleColor, pad, null);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(c, b.submitText, b.subCalSize, b.submitColor, pad, "submit");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        picker = new NumberPicker(c);
        picker.setTag("picker");
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.bgColor);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(picker);

        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        Window w = dialog.getWindow();
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!b.isDialog) w.setGravity(Gravity.BOTTOM);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = picker.getValue();
                // The second and third indexes are always 0 in this stub, which has one column;
                // the library passes the selected index of each of its columns.
                if (b.listener != null) b.listener.onOptionsSelect(selected, 0, 0, v);
                dismiss();
            }
        });
    }

    private static TextView text(Context c, String s, int sizeSp, int color, int pad, String tag) {
        TextView tv = new TextView(c);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setTextColor(color);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTag(tag);
        return tv;
    }

    /**
     * This stub takes one list for its single column; the library also offers setPicker with lists
     * for a second and third column.
     */
    public void setPicker(List<T> options) {
        String[] values = new String[options.size()];
        for (int i = 0; i < values.length; i++) values[i] = String.valueOf(options.get(i));
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(values.length - 1, 0));
        if (values.length > 0) picker.setDisplayedValues(values);
        picker.setWrapSelectorWheel(cyclic);
        setSelectOptions(selected);
    }

    public void setSelectOptions(int option1) {
        selected = option1;
        if (option1 >= picker.getMinValue() && option1 <= picker.getMaxValue()) picker.setValue(option1);
    }

    /**
     * option2 and option3 are ignored in this stub; the library selects them in its second and
     * third columns.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        setSelectOptions(option1);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText = "确定";
        private String cancelText = "取消";
        private String titleText = "";
        private int subCalSize = 17;
        private int titleSize = 18;
        private int titleColor = 0xFF000000;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private int titleBgColor = 0xFFF5F5F5;
        private int bgColor = 0xFFFFFFFF;
        private boolean cyclic;
        private int option1;
        private boolean outSideCancelable = true;
        private boolean isDialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        /** Text size (sp) of the submit and cancel views. */
        public Builder setSubCalSize(int size) {
            subCalSize = size;
            return this;
        }

        public Builder setTitleSize(int size) {
            titleSize = size;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        /** Not applied: NumberPicker keeps its own text size. */
        public Builder setContentTextSize(int size) {
            return this;
        }

        /** Not applied: one column only. */
        public Builder setLinkage(boolean linkage) {
            return this;
        }

        /** Not applied: there are no labels. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /**
         * This stub keeps only cyclic1 for its single column; the library sets wrapping for each
         * of its three columns separately.
         */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic = cyclic1;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        /** true: centred dialog; false: at the bottom of the screen. */
        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
