/*
 * What a two-button alert shows, and what its positive button does.
 */
package com.bellano.bimxlab.alertDialog.model

class AlertDialogData(
    val title: String,
    val message: CharSequence,
    val positiveText: String,
    val negativeText: String,
    val onPositive: () -> Unit
)
