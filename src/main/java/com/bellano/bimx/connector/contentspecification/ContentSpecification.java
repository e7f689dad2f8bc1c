package com.bellano.bimx.connector.contentspecification;

import android.os.Parcelable;

import com.bellano.bimx.connector.dataaddresses.DataAddress;

import org.jetbrains.annotations.NotNull;

public interface ContentSpecification extends Parcelable {
   @NotNull
   DataAddress getAddress();
}
