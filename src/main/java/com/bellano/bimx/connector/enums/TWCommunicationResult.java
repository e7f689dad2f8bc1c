/*
 * Declares one success outcome and six error outcomes of communication.
 */
package com.bellano.bimx.connector.enums;

public enum TWCommunicationResult {
    Succeeded,
    InternalError,
    NetworkError,
    AuthenticateError,
    ProjectNotFound,
    MailboxServerNotFound,
    LicenseError
}
