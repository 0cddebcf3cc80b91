/*
 * Holds a title and a content TextView for one row.
 */
package com.dalvilin.factoryApp.adapter;

import android.widget.TextView;

class ViewHold {
    TextView title;
    TextView content;
}
