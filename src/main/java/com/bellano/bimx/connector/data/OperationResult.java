/*
 * Couples a result value of any type with a status code. Both are set once in the constructor and
 * are only read afterwards.
 */
package com.bellano.bimx.connector.data;

import com.bellano.bimx.connector.enums.OperationResultCode;

public class OperationResult<T> {

    private OperationResultCode mResultCode;
    private T mResultObject;

    /**
     * Neither argument is checked, so either one may be null.
     */
    public OperationResult(T resultObject, OperationResultCode resultCode) {

        this.mResultObject = resultObject;
        this.mResultCode = resultCode;
    }

    public OperationResultCode getResultCode() {

        return mResultCode;
    }

    public T getResultObject() {

        return mResultObject;
    }

}
