package com.bellano.bimx.connector.data;

public class ProjectInfoSectionData {
}
