package com.bellano.bimx.connector;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.data.Issue;
import com.bellano.bimx.connector.data.IssueView;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.enums.OperationResultCode;
import com.bellano.bimx.connector.handles.IssueEditorHandle;

import java.util.UUID;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0H\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c7\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002J!\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0086 J\u0011\u0010\u000b\u001a\u00020\n2\u0006\u0010\f\u001a\u00020\rH\u0086 J\u0011\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u0011H\u0086 J\u0019\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u00132\u0006\u0010\t\u001a\u00020\nH\u0086 J\u0019\u0010\u0015\u001a\u00020\u00062\u0006\u0010\u0016\u001a\u00020\u00042\u0006\u0010\t\u001a\u00020\nH\u0086 J\u0019\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0016\u001a\u00020\u00042\u0006\u0010\t\u001a\u00020\nH\u0086 J\u0019\u0010\u0019\u001a\u00020\u00182\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\t\u001a\u00020\nH\u0086 ¨\u0006\u001a"}, d2 = {"Lcom/bellano/bimx/connector/IssueEditorConnector;", "", "()V", "addIssue", "Ljava/util/UUID;", "issue", "Lcom/bellano/bimx/connector/data/Issue;", "isAutosaving", "", "handle", "Lcom/bellano/bimx/connector/handles/IssueEditorHandle;", "createIssueEditorHandle", "hyperModelAddress", "Lcom/bellano/bimx/connector/dataaddresses/HyperModelDataAddress;", "getAttachmentSelectedElements", "", "issueView", "Lcom/bellano/bimx/connector/data/IssueView;", "getDuplicatedIssueName", "", "name", "getIssue", "issueId", "removeIssue", "Lcom/bellano/bimx/connector/enums/OperationResultCode;", "updateIssue", "app_arm64Release"}, k = 1, mv = {1, 8, 0}, xi = 48)
@StabilityInferred(parameters = 0)
public final class IssueEditorConnector {
    public static final int $stable = 0;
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
