// Stand-in for AwesomeValidation (com.basgeekball:awesome-validation): not served by any registry; only the members this app calls.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.google.common.collect.Range;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Keeps checks on text fields: a regular expression the whole text must match, an integer range
 * the text must fall in, or a field that must repeat another one. {@link #validate()} runs them
 * all, shows each failing field's message as that field's error and clears the error of the
 * fields that pass.
 */
public class AwesomeValidation {

    private final ValidationStyle style;
    private final List<Rule> rules = new ArrayList<>();
    private Context context;

    public AwesomeValidation(ValidationStyle style) {
        this.style = style;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void addValidation(EditText editText, String regex, String errMsg) {
        final Pattern pattern = Pattern.compile(regex);
        rules.add(new Rule(() -> editText, errMsg, text -> pattern.matcher(text).matches()));
    }

    public void addValidation(EditText editText, Range<Integer> range, String errMsg) {
        rules.add(new Rule(() -> editText, errMsg, text -> {
            try {
                return range.contains(Integer.valueOf(text.trim()));
            } catch (NumberFormatException e) {
                return false;
            }
        }));
    }

    /**
     * The field with the id confirmationViewId must hold the same text as the field with the id
     * viewId; the message goes on the confirmation field. The fields are looked up when validating,
     * so they may join the activity's views after this call.
     */
    public void addValidation(Activity activity, int confirmationViewId, int viewId, int errMsgId) {
        rules.add(new Rule(() -> activity.findViewById(confirmationViewId), activity.getString(errMsgId),
                text -> text.equals(((TextView) activity.findViewById(viewId)).getText().toString())));
    }

    /**
     * @return true when every check passes
     */
    public boolean validate() {
        final Map<TextView, String> errors = new LinkedHashMap<>();
        for (Rule rule : rules) {
            final TextView field = rule.field.find();
            if (!errors.containsKey(field)) {
                errors.put(field, null);
            }
            if (errors.get(field) == null && !rule.check.passes(field.getText().toString())) {
                errors.put(field, rule.errMsg);
            }
        }
        boolean valid = true;
        for (Map.Entry<TextView, String> entry : errors.entrySet()) {
            entry.getKey().setError(entry.getValue());
            valid &= entry.getValue() == null;
        }
        return valid;
    }

    private interface Check {
        boolean passes(String text);
    }

    private interface Field {
        TextView find();
    }

    private static final class Rule {
        final Field field;
        final String errMsg;
        final Check check;

        Rule(Field field, String errMsg, Check check) {
            this.field = field;
            this.errMsg = errMsg;
            this.check = check;
        }
    }
}
