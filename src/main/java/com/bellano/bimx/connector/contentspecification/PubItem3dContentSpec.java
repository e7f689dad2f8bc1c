package com.bellano.bimx.connector.contentspecification;

import com.bellano.bimx.connector.dataaddresses.PublisherItemDataAddress;

import org.jetbrains.annotations.NotNull;

public interface PubItem3dContentSpec extends ContentSpecification {
   @NotNull
   PublisherItemDataAddress getAddress();
}
