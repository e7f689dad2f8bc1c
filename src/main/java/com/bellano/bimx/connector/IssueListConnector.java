package com.bellano.bimx.connector;

import android.graphics.Bitmap;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.data.IssueListElementData;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.enums.OperationResultCode;
import com.bellano.bimx.connector.handles.IssueListHandle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\0\\\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\u0012\n\0\n\u0002\u0018\u0002\n\u0002\b\b\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002¢\u0006\u0004\b\"\u0010#J\u0011\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0086 J!\u0010\n\u001a\u0012\u0012\u0004\u0012\u00020\b0\u0007j\b\u0012\u0004\u0012\u00020\b`\t2\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 J\u0019\u0010\u000e\u001a\u00020\r2\u0006\u0010\f\u001a\u00020\u000b2\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 J9\u0010\u0014\u001a\u00020\r2\u0016\u0010\u000f\u001a\u0012\u0012\u0004\u0012\u00020\u000b0\u0007j\b\u0012\u0004\u0012\u00020\u000b`\t2\u0006\u0010\u0011\u001a\u00020\u00102\u0006\u0010\u0013\u001a\u00020\u00122\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 J\u0013\u0010\u0016\u001a\u0004\u0018\u00010\u00152\u0006\u0010\u0003\u001a\u00020\u0002H\u0086 J1\u0010\u0019\u001a\u00020\u00122\u0016\u0010\u000f\u001a\u0012\u0012\u0004\u0012\u00020\u000b0\u0007j\b\u0012\u0004\u0012\u00020\u000b`\t2\u0006\u0010\u0018\u001a\u00020\u00172\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 J1\u0010\u001b\u001a\u00020\u001a2\u0016\u0010\u000f\u001a\u0012\u0012\u0004\u0012\u00020\u000b0\u0007j\b\u0012\u0004\u0012\u00020\u000b`\t2\u0006\u0010\u0018\u001a\u00020\u00172\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 J)\u0010\u001d\u001a\u00020\u001c2\u0016\u0010\u000f\u001a\u0012\u0012\u0004\u0012\u00020\u000b0\u0007j\b\u0012\u0004\u0012\u00020\u000b`\t2\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 J\u0011\u0010\u001e\u001a\u00020\u00122\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 J\u0019\u0010\u001f\u001a\u00020\u001c2\u0006\u0010\f\u001a\u00020\u000b2\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 J\u0011\u0010 \u001a\u00020\u00122\u0006\u0010\u0003\u001a\u00020\u0002H\u0086 J\u0011\u0010!\u001a\u00020\u00122\u0006\u0010\u0003\u001a\u00020\u0002H\u0086 ¨\u0006$"}, d2 = {"Lcom/bellano/bimx/connector/IssueListConnector;", "", "Lcom/bellano/bimx/connector/dataaddresses/HyperModelDataAddress;", "address", "Lcom/bellano/bimx/connector/handles/IssueListHandle;", "createIssueListHandle", "handle", "Ljava/util/ArrayList;", "Lcom/bellano/bimx/connector/data/IssueListElementData;", "Lkotlin/collections/ArrayList;", "getIssues", "Ljava/util/UUID;", "issueId", "Lcom/bellano/bimx/connector/enums/OperationResultCode;", "removeIssue", "issueIds", "Ljava/util/Calendar;", "currentDate", "", "currentUser", "duplicateIssues", "Landroid/graphics/Bitmap;", "getHyperModelPreviewImage", "", "externalElemGuid", "exportIssues", "", "getBcfData", "Lkotlin/m2;", "setIssuesToExported", "getBcfFileName", "logIssue", "projectId", "projectIfcId", "<init>", "()V", "app_arm64Release"}, k = 1, mv = {1, 8, 0})
@StabilityInferred(parameters = 0)
public final class IssueListConnector {
    public static final int $stable = 0;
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
