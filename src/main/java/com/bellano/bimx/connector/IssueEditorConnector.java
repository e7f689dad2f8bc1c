package com.bellano.bimx.connector;

import com.bellano.bimx.connector.data.Issue;
import com.bellano.bimx.connector.data.IssueView;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.enums.OperationResultCode;
import com.bellano.bimx.connector.handles.IssueEditorHandle;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public final class IssueEditorConnector {
    @NotNull
    public static final IssueEditorConnector INSTANCE = new IssueEditorConnector();

    private IssueEditorConnector() {
    }

    @NotNull
    public final native UUID addIssue(@NotNull Issue issue, boolean isAutosaving, @NotNull IssueEditorHandle issueEditorHandle);

    @NotNull
    public final native IssueEditorHandle createIssueEditorHandle(@NotNull HyperModelDataAddress hyperModelDataAddress);

    public final native int getAttachmentSelectedElements(@NotNull IssueView issueView);

    @NotNull
    public final native String getDuplicatedIssueName(@NotNull String name, @NotNull IssueEditorHandle issueEditorHandle);

    @NotNull
    public final native Issue getIssue(@NotNull UUID issueId, @NotNull IssueEditorHandle issueEditorHandle);

    @NotNull
    public final native OperationResultCode removeIssue(@NotNull UUID issueId, @NotNull IssueEditorHandle issueEditorHandle);

    @NotNull
    public final native OperationResultCode updateIssue(@NotNull Issue issue, @NotNull IssueEditorHandle issueEditorHandle);
}
