package com.bellano.bimx.connector;

import android.graphics.Bitmap;

import com.bellano.bimx.connector.data.IssueListElementData;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.enums.OperationResultCode;
import com.bellano.bimx.connector.handles.IssueListHandle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IssueListConnector {
    @NotNull
    public static final IssueListConnector INSTANCE = new IssueListConnector();

    private IssueListConnector() {
    }

    @NotNull
    public final native IssueListHandle createIssueListHandle(@NotNull HyperModelDataAddress hyperModelDataAddress);

    @NotNull
    public final native OperationResultCode duplicateIssues(@NotNull ArrayList<UUID> issueIds, @NotNull Calendar currentDate, @NotNull String currentUser, @NotNull IssueListHandle issueListHandle);

    @NotNull
    public final native String exportIssues(@NotNull ArrayList<UUID> issueIds, boolean externalElemGuid, @NotNull IssueListHandle issueListHandle);

    @NotNull
    public final native byte[] getBcfData(@NotNull ArrayList<UUID> issueIds, boolean externalElemGuid, @NotNull IssueListHandle issueListHandle);

    @NotNull
    public final native String getBcfFileName(@NotNull IssueListHandle issueListHandle);

    @Nullable
    public final native Bitmap getHyperModelPreviewImage(@NotNull HyperModelDataAddress hyperModelDataAddress);

    @NotNull
    public final native ArrayList<IssueListElementData> getIssues(@NotNull IssueListHandle issueListHandle);

    public final native void logIssue(@NotNull UUID issueId, @NotNull IssueListHandle issueListHandle);

    @NotNull
    public final native String projectId(@NotNull HyperModelDataAddress hyperModelDataAddress);

    @NotNull
    public final native String projectIfcId(@NotNull HyperModelDataAddress hyperModelDataAddress);

    @NotNull
    public final native OperationResultCode removeIssue(@NotNull UUID issueId, @NotNull IssueListHandle issueListHandle);

    public final native void setIssuesToExported(@NotNull ArrayList<UUID> issueIds, @NotNull IssueListHandle issueListHandle);
}
