/*
 * Lists organizations in a column and tracks a single chosen one in shared MutableState, which
 * each row both reads to show its selected mark and writes when tapped.
 */
package com.project.webapp.components.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.project.webapp.datas.Organization

@Composable
fun ColumnScope.DonationOrganizations(
    organizations: List<Organization>,
    selectedOrganization: MutableState<Organization?>,
    themeColor: Color,
) {
    Column(
        modifier = Modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        organizations.forEach { org ->
            val isSelected = selectedOrganization.value?.id == org.id
            // Tapping an already selected row stores it again, so selection never toggles off
            // here.
            OrganizationItem(
                organization = org,
                isSelected = isSelected,
                themeColor = themeColor,
                onClick = { selectedOrganization.value = org }
            )
        }
    }
}
