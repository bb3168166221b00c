package com.project.webapp.components

import com.project.webapp.datas.Product

/** EditProdDetails edits the market's own listing document, so the two share one class. */
typealias ProductDetails = Product
