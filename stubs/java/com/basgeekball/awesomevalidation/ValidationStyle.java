// Stand-in for AwesomeValidation's ValidationStyle (com.basgeekball:awesome-validation): not served by any registry; only the members this app calls.
package com.basgeekball.awesomevalidation;

/**
 * How failed checks are shown. The app only asks for messages under the fields.
 */
public enum ValidationStyle {
    UNDERLABEL
}
