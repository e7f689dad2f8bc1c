/*
 * The resolved target of a 2D marker.
 */
package com.bellano.bimx.connector.data

import java.util.UUID

class MarkerTarget(val markerGuid: UUID, val targetGuid: UUID)
