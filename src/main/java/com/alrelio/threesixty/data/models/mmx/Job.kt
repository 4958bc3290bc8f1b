/*
 * Holds one service job's product, customer, status, outcome and attached lists, and makes it
 * Parcelable so it can be written to and rebuilt from an Android Parcel. writeToParcel writes the
 * fields in declaration order, and the Parcel constructor reads them back in exactly that order,
 * so adding, removing or reordering a field means changing both in step. Strings go through
 * writeString/readString directly, while nullable Long, Boolean, Int and list values carry a
 * leading presence int. Nested list elements are written by each element's own writeToParcel and
 * read back through that element type's CREATOR.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable

/**
 * Only customerId and custProdId are read-only; every other property is a var. As a data class,
 * equals, hashCode and copy cover all of these constructor properties, including the lists.
 */
data class Job(
    val customerId: Long?,
    var jobId: String?,
    val custProdId: String?,
    var productName: String?,
    var modelName: String?,
    var productId: String?,
    var repairAgainstId: String?,
    var repairAgainst: String?,
    var modelId: String?,
    var IMEI1: String?,
    var IMEI2: String?,
    var assignedTo: String?,
    var expectedJobCompletionDate: String?,
    var actionStatus: String?,
    var jobStatus: String?,
    var deliveryNoteURL: String?,
    var invoiceNoteURL: String?,
    var custName: String?,
    var custMobile: String?,
    var custEmail: String?,
    var actionStatusId: String?,
    var serviceType: String?,
    var jobRemark: Boolean?,
    var jobNumber: String?,
    var jobCreatedOn: String?,
    var jobClosedOn: String?,
    var baseServiceLocationId: String?,
    var escalatedToServiceLocationId: String?,
    var isRepairClosed: Int?,
    var isReplacement: Int?,
    var outcomeType: String?,
    var outcomeRemark: String?,
    var outcomeFileData: String?,
    var outcomeFileExtension: String?,
    var stockTransferDetailId: String?,
    var jeslFromSLId: String?,
    var serviceTypeId: String?,
    var warrantyType: String?,
    var serviceNoteURL: String?,
    var forwardTransferNoteURL: String?,
    var returnTransferNoteURL: String?,
    var bookletJobNumber: String?,
    var estimationAmount: String?,
    var revisedEstimatedAmount: String?,
    var approvedEstimatedAmount: String?,
    var isWarrantyVoidJob: String?,
    var jobPartsDtls: List<JobPartDetail>?,
    var custReportedProbList: List<SelectedProblem>?,
    var jobProblem: List<JobProblem>?,
    var accessoriesReceived: List<KitComponent>?,
    var inwardCheckList: List<KitComponent>?,
    var checkedELSList: List<CheckedList>?
) : Parcelable {
    // Nullable values are preceded by a presence flag; lists by the flag and their size.
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // For jobPartsDtls written as 1, 2 followed by two element blobs, this reads size 2
            // and calls createFromParcel twice. A flag of 0 gives null. An empty list is written
            // as 1, 0 and comes back as an empty ArrayList, so null and empty stay distinct.
            if (it == 0) null else parcel.readInt().let { size ->
                ArrayList<JobPartDetail>(size).apply { repeat(size) { add(JobPartDetail.CREATOR.createFromParcel(parcel)) } }
            }
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt().let { size ->
                ArrayList<SelectedProblem>(size).apply { repeat(size) { add(SelectedProblem.CREATOR.createFromParcel(parcel)) } }
            }
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt().let { size ->
                ArrayList<JobProblem>(size).apply { repeat(size) { add(JobProblem.CREATOR.createFromParcel(parcel)) } }
            }
        },
        parcel.readInt().let {
            // accessoriesReceived and inwardCheckList share the KitComponent type, so only their
            // position in the stream tells them apart. Swapping these two reads, or the matching
            // writes, would silently exchange the lists.
            if (it == 0) null else parcel.readInt().let { size ->
                ArrayList<KitComponent>(size).apply { repeat(size) { add(KitComponent.CREATOR.createFromParcel(parcel)) } }
            }
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt().let { size ->
                ArrayList<KitComponent>(size).apply { repeat(size) { add(KitComponent.CREATOR.createFromParcel(parcel)) } }
            }
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt().let { size ->
                ArrayList<CheckedList>(size).apply { repeat(size) { add(CheckedList.CREATOR.createFromParcel(parcel)) } }
            }
        }
    ) {
    }

    // Each write here must mirror the read at the same position in the Parcel constructor. One
    // missing or extra int shifts every later read onto the wrong bytes.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A customerId of 42 is written as 1 and then 42L, while null is written as a single 0,
        // which the constructor turns back into null.
        dest.writeInt(customerId?.let { 1 } ?: 0)
        customerId?.let { dest.writeLong(it) }
        // No presence flag is written for Strings, because writeString and readString carry null
        // themselves.
        dest.writeString(jobId)
        dest.writeString(custProdId)
        dest.writeString(productName)
        dest.writeString(modelName)
        dest.writeString(productId)
        dest.writeString(repairAgainstId)
        dest.writeString(repairAgainst)
        dest.writeString(modelId)
        dest.writeString(IMEI1)
        dest.writeString(IMEI2)
        dest.writeString(assignedTo)
        dest.writeString(expectedJobCompletionDate)
        dest.writeString(actionStatus)
        dest.writeString(jobStatus)
        dest.writeString(deliveryNoteURL)
        dest.writeString(invoiceNoteURL)
        dest.writeString(custName)
        dest.writeString(custMobile)
        dest.writeString(custEmail)
        dest.writeString(actionStatusId)
        dest.writeString(serviceType)
        // jobRemark takes two ints: false becomes 1, 0, true becomes 1, 1, and null is a lone 0.
        // The constructor turns a nonzero second int back into true.
        dest.writeInt(jobRemark?.let { 1 } ?: 0)
        jobRemark?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeString(jobNumber)
        dest.writeString(jobCreatedOn)
        dest.writeString(jobClosedOn)
        dest.writeString(baseServiceLocationId)
        dest.writeString(escalatedToServiceLocationId)
        // isRepairClosed and isReplacement store the flag followed by the raw Int value, so any
        // Int, including 0, survives the round trip distinct from null.
        dest.writeInt(isRepairClosed?.let { 1 } ?: 0)
        isRepairClosed?.let { dest.writeInt(it) }
        dest.writeInt(isReplacement?.let { 1 } ?: 0)
        isReplacement?.let { dest.writeInt(it) }
        dest.writeString(outcomeType)
        dest.writeString(outcomeRemark)
        dest.writeString(outcomeFileData)
        dest.writeString(outcomeFileExtension)
        dest.writeString(stockTransferDetailId)
        dest.writeString(jeslFromSLId)
        dest.writeString(serviceTypeId)
        dest.writeString(warrantyType)
        dest.writeString(serviceNoteURL)
        dest.writeString(forwardTransferNoteURL)
        dest.writeString(returnTransferNoteURL)
        dest.writeString(bookletJobNumber)
        dest.writeString(estimationAmount)
        dest.writeString(revisedEstimatedAmount)
        dest.writeString(approvedEstimatedAmount)
        dest.writeString(isWarrantyVoidJob)
        // Each list is written as a presence flag, then its size, then each element in iteration
        // order. The constructor depends on that size to know how many elements to read.
        dest.writeInt(jobPartsDtls?.let { 1 } ?: 0)
        jobPartsDtls?.let {
            dest.writeInt(it.size)
            it.forEach {
                // The flags argument is passed through unchanged to each element's writeToParcel,
                // and whatever that writes must match what JobPartDetail.CREATOR reads back.
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(custReportedProbList?.let { 1 } ?: 0)
        custReportedProbList?.let {
            dest.writeInt(it.size)
            it.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(jobProblem?.let { 1 } ?: 0)
        jobProblem?.let {
            dest.writeInt(it.size)
            it.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // The rest of the lists follow the same flag, size and elements layout, in the same order
        // as the constructor's final four reads.
        dest.writeInt(accessoriesReceived?.let { 1 } ?: 0)
        accessoriesReceived?.let {
            dest.writeInt(it.size)
            it.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(inwardCheckList?.let { 1 } ?: 0)
        inwardCheckList?.let {
            dest.writeInt(it.size)
            it.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(checkedELSList?.let { 1 } ?: 0)
        checkedELSList?.let {
            dest.writeInt(it.size)
            it.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    // Returning 0 declares that nothing in the written content needs special handling, such as
    // file descriptors.
    override fun describeContents(): Int {
        return 0;
    }

    // Builds a Job through the Parcel constructor, so reading starts at the Parcel's current
    // position. newArray returns an array of the requested size with every slot null.
    class Creator : Parcelable.Creator<Job> {
        override fun createFromParcel(parcel: Parcel): Job {
            return Job(parcel)
        }

        override fun newArray(size: Int): Array<Job?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Job> = Creator()
    }
}
