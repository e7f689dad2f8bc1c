/*
 * The id that the next message notification takes. It starts above 2, the fixed id of the badge
 * notification.
 */
package notifications

var nextNotificationId = 3
