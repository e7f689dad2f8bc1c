/*
 * Declares the status codes that OperationResult carries: one success value, many specific
 * failures, and a final catch-all value.
 */
package com.bellano.bimx.connector.enums;

public enum OperationResultCode {
    /**
     * eSuccess is the only success code and, being first, has ordinal zero. Every other constant
     * except eUnknown names a failure.
     */
    eSuccess,
    eFailureOperationNotSupported,
    eFailureObjectNotFound,
    eFailureObjectAlreadyExists,
    eFailureAccessDenied,
    eFailureOutOfFreeSpace,
    eFailureInvalidArgument,
    eFailureInvalidName,
    eFailureInvalidType,
    eFailureNotADirectory,
    eFailureIsADirectory,
    eFailureEndOfFile,
    eFailureNetworkClientError,
    eFailureNetworkServerError,
    eFailureNetworkCommunicationError,
    eFailureInternal,
    eFailureCancelledOperation,
    eFailureModelBoundingBoxInvalid,
    eFailureModelBoundingBoxMissing,
    eFailureIndexOutOfRange,
    eFailureGuidCollision,
    eFailureTextureSizeMismatch,
    eFailureRawTextureNotFound,
    eFailure3DTextureNotSupported,
    eFailureCompressionMethodNotImplemented,
    eFailureObjectIsNotEmpty,
    eFailureObjectIsReferenced,
    eFailureTWLoginLicenseRequired,
    eFailureTWLoginMembersOnly,
    eFailureNotSupportedVersion,
    eFailureInvalidData,
    /**
     * eUnknown is declared last, so adding constants before it shifts its ordinal.
     */
    eUnknown
}
