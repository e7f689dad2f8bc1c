package com.bellano.bimx.connector.contentspecification;

import android.os.Parcelable;

import com.bellano.bimx.connector.dataaddresses.DataAddress;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(
   mv = {1, 8, 0},
   k = 1,
   xi = 48,
   d1 = {"\u0000\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001R\u0012\u0010\u0002\u001a\u00020\u0003X¦\u0004¢\u0006\u0006\u001a\u0004\b\u0004\u0010\u0005¨\u0006\u0006"},
   d2 = {"Lcom/bellano/bimx/connector/contentspecification/ContentSpecification;", "Landroid/os/Parcelable;", "address", "Lcom/bellano/bimx/connector/dataaddresses/DataAddress;", "getAddress", "()Lcom/bellano/bimx/connector/dataaddresses/DataAddress;", "app_arm64Release"}
)
public interface ContentSpecification extends Parcelable {
   @NotNull
   DataAddress getAddress();
}
